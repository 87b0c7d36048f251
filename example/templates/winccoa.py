def datapoint(name, type):
    return name + "\t" + type
