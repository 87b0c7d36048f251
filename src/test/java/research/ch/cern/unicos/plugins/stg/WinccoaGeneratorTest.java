/*
 * Tests WinccoaGenerator end to end. Each test copies the example application into a fresh
 * temporary folder and edits one flag in its application.xml. It then runs the plugin with
 * standard output captured and compares the written output/Demo.dpl with the expected header,
 * table heading and instance lines. Within one test, the log field collects the captured output of
 * every run.
 */
package research.ch.cern.unicos.plugins.stg;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class WinccoaGeneratorTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private static final String HEADER = "# ascii dump of database\n";
  private static final String REST = "# Datapoint/DpId\nDpName\tTypeName\n";
  private static final String INSTANCES = "TT101\tCPC_AnalogInput\nTT102\tCPC_AnalogInput\n";
  private ByteArrayOutputStream log = new ByteArrayOutputStream();
  private Path root;
  private WinccoaGenerator generator = new WinccoaGenerator();

  /** Starts the plugin `times` times on a copy of example/ whose application.xml has `from` replaced by `to`. */
  private String run(String from, String to, int times) throws Exception {
    Path example = Path.of("example");
    root = folder.newFolder().toPath();
    // Files.walk gives each folder before its contents, so folders exist in the copy before their
    // files are copied in; the example folder itself maps to root, which already exists.
    for (Path path : (Iterable<Path>) Files.walk(example)::iterator) {
      Files.copy(path, root.resolve(example.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
    }
    Path application = root.resolve("application.xml");
    // With from and to both empty, String.replace leaves the text unchanged, so run("", "", n)
    // uses the example as it is.
    Files.writeString(application, Files.readString(application).replace(from, to));
    PrintStream out = System.out;
    System.setOut(new PrintStream(log, true));
    for (int i = 0; i < times; i++) {
      generator.start(application.toFile());
    }
    System.setOut(out);
    return Files.readString(root.resolve("output/Demo.dpl"));
  }

  @Test
  public void testExampleWithPostProcessHeaderBeforeInstances() throws Exception {
    assertEquals(HEADER + REST + INSTANCES, run("", "", 1));
    assertTrue(log.toString().contains("DEBUG Application Name: Demo\nDEBUG Application Version: 1.0\n"
        + "DEBUG specsFile: specs.xml\nDEBUG specsPath: " + root + "/specs.xml\nDEBUG prefix: Winccoa\n"));
  }

  @Test
  public void testGlobalFlags() throws Exception {
    // The test expects TRUE in capitals to keep the header, while the misspelt ture below drops
    // HEADER and logs the skipped template.
    assertEquals(HEADER + REST + INSTANCES, run("<Header>true", "<Header>TRUE", 1));
    assertEquals(REST + INSTANCES, run("<Header>true", "<Header>ture", 1));
    assertTrue(log.toString().contains("The global template WinccoaHeader_Template will not be executed (user decision)"));
  }

  @Test
  public void testTypeFlaggedFalseWritesNoLine() throws Exception {
    assertEquals(HEADER + REST, run("<AnalogInput>true", "<AnalogInput>false", 1));
  }

  @Test
  public void testStartTwiceWritesSameFile() throws Exception {
    assertEquals(HEADER + REST + INSTANCES, run("", "", 2));
    // Removing every underscore from application.xml is expected to make start fail; the next run
    // uses a new temporary folder and must still give the full output.
    assertThrows(Exception.class, () -> run("_", "", 1));
    assertEquals(HEADER + REST + INSTANCES, run("", "", 1));
  }
}
