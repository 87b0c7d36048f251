plugin.writeHeader("# ascii dump of database")
