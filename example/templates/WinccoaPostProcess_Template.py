plugin.writeHeader("# Datapoint/DpId")
plugin.writeHeader("DpName\tTypeName")
