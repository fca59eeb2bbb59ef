/*
 * Wraps a list of integer ids. The second constructor keeps the passed list itself, so later
 * changes to that list show here.
 */
package com.mitezo.ut336e.bean;

import java.util.ArrayList;

public class RefCollectionBean {
    public ArrayList<Integer>refIdList=new ArrayList<>();

    public RefCollectionBean() {

    }

    public RefCollectionBean(ArrayList<Integer> refIdList) {
        this.refIdList = refIdList;
    }

}
