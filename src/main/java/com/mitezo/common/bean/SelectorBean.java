package com.mitezo.common.bean;

/**
 * One choice of a ListSelector: its id, text, whether it is chosen or a favourite, and an icon
 * (0 for none).
 */
public class SelectorBean {
    public int id;
    public String name;
    public boolean isCheck;
    public boolean isCollection;
    public int imgResourceId;
}
