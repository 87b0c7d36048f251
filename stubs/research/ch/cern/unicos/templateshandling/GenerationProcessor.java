// Stand-in for the host program's runner of device type templates over the specs' instances.
package research.ch.cern.unicos.templateshandling;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import research.ch.cern.unicos.plugins.interfaces.AGenerationPlugin;

public class GenerationProcessor {

  private static final GenerationProcessor instance = new GenerationProcessor();

  public static GenerationProcessor getInstance() {
    return instance;
  }

  public void processDeviceTypeInstanceTemplates(Map<String, Object> types, String prefix, String folder,
                                                 Document project, AGenerationPlugin plugin) {
    // "plugin" is bound by AGenerationPlugin.initialize.
    for (String type : types.keySet()) {
      if (!Boolean.parseBoolean(types.get(type).toString())) {
        continue;
      }
      List<Element> instances = new ArrayList<Element>();
      NodeList nodes = project.getElementsByTagName(type);
      for (int i = 0; i < nodes.getLength(); i++) {
        instances.add((Element) nodes.item(i));
      }
      TemplatesProcessor.getInstance().set("instances", instances);
      TemplatesProcessor.getInstance().processUnicosTemplate(new File(folder + prefix + type + "_Template.py"), type);
    }
  }
}
