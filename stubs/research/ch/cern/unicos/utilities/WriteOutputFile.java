// Stand-in for the host program's output file writer.
package research.ch.cern.unicos.utilities;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class WriteOutputFile {

  /** Creates missing folders and writes the text, replacing the file. */
  public static void WriteFile(String path, String text) {
    try {
      Files.createDirectories(Path.of(path).getParent());
      Files.writeString(Path.of(path), text);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
