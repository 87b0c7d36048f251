// Stand-in for the host program's template runner: one Jython interpreter runs the Python templates.
package research.ch.cern.unicos.templateshandling;

import java.io.File;

import org.python.core.PyString;
import org.python.util.PythonInterpreter;

public class TemplatesProcessor {

  private static final TemplatesProcessor instance = new TemplatesProcessor();
  private final PythonInterpreter interpreter = new PythonInterpreter();

  public static TemplatesProcessor getInstance() {
    return instance;
  }

  /** Templates import modules from the folders on the interpreter's sys.path. */
  public void addSystemPath(File folder) {
    interpreter.getSystemState().path.append(new PyString(folder.getAbsolutePath()));
  }

  /** Binds a name for the templates. */
  public void set(String name, Object value) {
    interpreter.set(name, value);
  }

  public void processUnicosTemplate(File template, String templateName) {
    interpreter.execfile(template.getAbsolutePath());
  }
}
