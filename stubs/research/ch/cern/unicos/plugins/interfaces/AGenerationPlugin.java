// Stand-in for the host program's base class of plugins: it reads the application and specs files.
package research.ch.cern.unicos.plugins.interfaces;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import research.ch.cern.unicos.templateshandling.TemplatesProcessor;
import research.ch.cern.unicos.utilities.AbsolutePathBuilder;

public abstract class AGenerationPlugin {

  /** Static, since AbsolutePathBuilder resolves against it */
  public static File applicationFile;
  private static Document application;
  private Document project;

  public abstract String getId();

  protected abstract void generate() throws Exception;

  /** The host's entry */
  public void start(File applicationFile) throws Exception {
    AGenerationPlugin.applicationFile = applicationFile;
    application = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(applicationFile);
    generate();
  }

  /** Text at the path "A:B" (child A of the root, then its child B); "" where there is none. */
  public static String text(String path) throws Exception {
    return (String) find(path, XPathConstants.STRING);
  }

  private static Object find(String path, QName type) throws Exception {
    return XPathFactory.newInstance().newXPath().evaluate("/*/" + path.replace(':', '/'), application, type);
  }

  protected void initialize(boolean checkResourcesCompatibility) throws Exception {
    String specsPath = AbsolutePathBuilder.getApplicationPathParameter("GeneralData:InstancesConfigurationFileName");
    project = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(specsPath));
    TemplatesProcessor.getInstance().set("plugin", this);
  }

  protected String getConfigParameter(String path) throws Exception {
    return text(path);
  }

  protected String getApplicationParameter(String path) throws Exception {
    return text(path);
  }

  protected String getPluginParameter(String path) throws Exception {
    return text(getId() + ":" + path);
  }

  /** The application folder with a trailing separator, then each parameter's text. */
  protected String getPluginConfigPath(String[] paths) throws Exception {
    String path = applicationFile.getAbsoluteFile().getParent() + File.separator;
    for (String parameter : paths) {
      path += getPluginParameter(parameter);
    }
    return path;
  }

  protected Map<String, Object> getPluginParameterMap(String path) throws Exception {
    NodeList children = (NodeList) find(getId() + ":" + path + "/*", XPathConstants.NODESET);
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    for (int i = 0; i < children.getLength(); i++) {
      map.put(children.item(i).getNodeName(), children.item(i).getTextContent());
    }
    return map;
  }

  protected Document getUnicosProject() {
    return project;
  }

  protected void executePostProcessTemplate() throws Exception {
    if (!getPluginParameter("Templates:PostProcessTemplate").isEmpty()) {
      String template = getPluginConfigPath(new String[] { "Templates:TemplatesFolder", "Templates:PostProcessTemplate" });
      TemplatesProcessor.getInstance().processUnicosTemplate(new File(template), "PostProcess");
    }
  }

  protected void processBuffer(Vector<String> buffer, StringBuilder output) {
    for (String line : buffer) {
      output.append(line).append("\n");
    }
  }

  protected void writeDebugInUABLog(String text) {
    System.out.println("DEBUG " + text);
  }

  protected void writeInfoInUABLog(String text) {
    System.out.println("INFO " + text);
  }

  protected void writeInUABLog(String text) {
    System.out.println(text);
  }
}
