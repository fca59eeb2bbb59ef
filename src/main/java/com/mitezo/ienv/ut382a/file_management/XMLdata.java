package com.mitezo.ienv.ut382a.file_management;

/**
 * One name/value pair of a record file: XMLGenerator writes each as an element named name holding
 * value, and reads them back in file order.
 */
public class XMLdata {
    private final String name;
    private final String value;

    public XMLdata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
