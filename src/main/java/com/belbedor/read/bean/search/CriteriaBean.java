/*
 * Holds three lists of selectable filter entries and two helpers that act on the branch list: one
 * clears every entry's selection, the other puts a catch-all entry first. Both helpers work on
 * branchLibrary directly, so it must be set to a non-null, modifiable list before either is
 * called.
 */
package com.belbedor.read.bean.search;

import java.util.List;

public class CriteriaBean {
    List<Library> branchLibrary;
    List<Library> documentType;
    List<Library> publishDate;

    public List<Library> getBranchLibrary() {
        return branchLibrary;
    }

    //初始化分馆选择状态
    public void initializationBranchLibrary() {
        for (Library branch : branchLibrary) {
            branch.setSelect(false);
        }
    }

    public void setBranchLibrary(List<Library> branchLibrary) {
        this.branchLibrary = branchLibrary;
    }

    public List<Library> getDocumentType() {
        return documentType;
    }

    public void setDocumentType(List<Library> documentType) {
        this.documentType = documentType;
    }

    public List<Library> getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(List<Library> publishDate) {
        this.publishDate = publishDate;
    }

    public void Initialization(){
        // Inserts at index 0 and checks nothing first, so each call adds another 全部 entry with an
        // empty code; a list that rejects add, such as an unmodifiable one, throws here.
        branchLibrary.add(0, new Library("全部", ""));
    }

    /**
     * Inner, non-static class, so each Library needs an enclosing CriteriaBean instance; a new
     * entry starts with isSelect false.
     */
    public class Library {
        public Library(String name,String code){
            this.libName = name;
            this.libCode = code;
        }

        String libName;
        String libCode;
        boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getLibName() {
            return libName;
        }

        public void setLibName(String libName) {
            this.libName = libName;
        }

        public String getLibCode() {
            return libCode;
        }

        public void setLibCode(String libCode) {
            this.libCode = libCode;
        }
    }
}
