/*
 * Read-only record filled by Gson from a reply. Every field has only a getter, so values come from
 * parsing, not from code. Absent JSON keys leave strings null and id at 0.
 */
package com.belbedor.read.bean.main;

/**
 * 书架上的一条电子书阅读记录
 */
public class BookShellInfo {
    /**
     * EBookRecordsActivity appends this id to an empty string to name the record it asks the
     * presenter to delete.
     */
    private long id;
    private String bookName;
    private String author;
    private String searchCode;
    private String isbn;
    private String publisher;
    private String publishDate;
    private String docNumber;

    public long getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getDocNumber() {
        return docNumber;
    }
}
