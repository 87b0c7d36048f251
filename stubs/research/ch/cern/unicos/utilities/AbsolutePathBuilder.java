// Stand-in for the host program's path helper.
package research.ch.cern.unicos.utilities;

import java.io.File;

import research.ch.cern.unicos.plugins.interfaces.AGenerationPlugin;

public class AbsolutePathBuilder {

  /** The absolute path of the file that the application parameter names, relative to the application file. */
  public static String getApplicationPathParameter(String path) throws Exception {
    File folder = AGenerationPlugin.applicationFile.getAbsoluteFile().getParentFile();
    return new File(folder, AGenerationPlugin.text(path)).getAbsolutePath();
  }
}
