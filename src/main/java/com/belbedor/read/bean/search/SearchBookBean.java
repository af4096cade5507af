/*
 * One catalogue search hit, delivered in lists to SearchView and BookView. It implements
 * Serializable, so a whole hit can be put into a Bundle extra. name, author, the code, date and
 * number fields, and description have setters, so code can rewrite them after parsing.
 * branchLibCode, coverUrl and summary are read-only.
 */
package com.belbedor.read.bean.search;

import java.io.Serializable;

/**
 * 馆藏检索结果中的一本书
 */
public class SearchBookBean implements Serializable {
    private String name;
    private String author;
    private String search_CODE;
    private String isbn;
    private String publisher;
    private String publish_DATE;
    private String doc_NUMBER;
    private String branchLibCode;
    private String coverUrl;
    private String summary;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSearch_CODE() {
        return search_CODE;
    }

    public void setSearch_CODE(String search_CODE) {
        this.search_CODE = search_CODE;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublish_DATE() {
        return publish_DATE;
    }

    public void setPublish_DATE(String publish_DATE) {
        this.publish_DATE = publish_DATE;
    }

    public String getDoc_NUMBER() {
        return doc_NUMBER;
    }

    public void setDoc_NUMBER(String doc_NUMBER) {
        this.doc_NUMBER = doc_NUMBER;
    }

    public String getBranchLibCode() {
        return branchLibCode;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
