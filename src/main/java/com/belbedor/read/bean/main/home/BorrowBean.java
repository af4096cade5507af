/*
 * Pairs two String identifiers, each with a getter and a setter.
 */
package com.belbedor.read.bean.main.home;

/**
 * 用户 id
 * 所属分馆编号code
 */
public class BorrowBean {
    /**
     * These fields have package access, so same-package code can read or write them without the
     * accessors.
     */
    String rdid;//用户 id
    String libcode;//所属分馆编号code

    public String getLibcode() {
        return libcode;
    }

    public void setLibcode(String libcode) {
        this.libcode = libcode;
    }

    public String getRdid() {
        return rdid;
    }

    public void setRdid(String rdid) {
        this.rdid = rdid;
    }
}
