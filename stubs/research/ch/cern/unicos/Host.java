// Stand-in for the host program: runs the plugin on the application file given as the argument.
package research.ch.cern.unicos;

import java.io.File;

import research.ch.cern.unicos.plugins.stg.WinccoaGenerator;

public class Host {
  public static void main(String[] args) throws Exception {
    new WinccoaGenerator().start(new File(args[0]));
  }
}
