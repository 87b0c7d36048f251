from winccoa import datapoint

for instance in instances:
    plugin.writeInstanceInfo(datapoint(instance.getAttribute("Name"), "CPC_AnalogInput"))
