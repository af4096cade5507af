/*
 * Gson-mapped record of one loan entry. Every field's @SerializedName equals its own name, so JSON
 * keys must match the field names exactly, and renaming a field leaves the mapping unchanged while
 * its annotation stays. The class has only an implicit no-argument constructor, so Gson builds it
 * through that constructor and leaves absent keys at Java defaults: null for strings, 0 for
 * numbers. The rest is plain accessors plus a toString covering every field.
 */
package com.belbedor.read.bean;

import com.google.gson.annotations.SerializedName;

public class LoanBean
{
    @SerializedName("attachment")
    private String attachment;
    @SerializedName("barcode")
    private String barcode;
    /**
     * Declared int, so the JSON value must be a number. A missing key leaves 0, which cannot be
     * told apart from a real 0.
     */
    @SerializedName("bookrecno")
    private int bookrecno;
    @SerializedName("callno")
    private String callno;
    @SerializedName("cirtype")
    private String cirtype;
    @SerializedName("cirtypename")
    private String cirtypename;
    /**
     * Kept as an int rather than a boolean, so a JSON true or false here fails to parse. Absent
     * means 0.
     */
    @SerializedName("isCluster")
    private int isCluster;
    @SerializedName("isbn")
    private String isbn;
    @SerializedName("libname")
    private String libname;
    /**
     * An int count that defaults to 0 when the key is missing.
     */
    @SerializedName("loancount")
    private int loancount;
    /**
     * Both loandate and returndate are kept as raw strings. No date parsing happens here, so any
     * format handling falls to whoever reads them.
     */
    @SerializedName("loandate")
    private String loandate;
    @SerializedName("localname")
    private String localname;
    @SerializedName("orglib")
    private String orglib;
    @SerializedName("orglocal")
    private String orglocal;
    @SerializedName("rdid")
    private String rdid;
    @SerializedName("returndate")
    private String returndate;

    public String getAttachment()
    {
        return attachment;
    }

    public void setAttachment(String attachment)
    {
        this.attachment = attachment;
    }

    public String getBarcode()
    {
        return barcode;
    }

    public void setBarcode(String barcode)
    {
        this.barcode = barcode;
    }

    /**
     * Returns the primitive as parsed, or 0 if the JSON had no bookrecno key.
     */
    public int getBookrecno()
    {
        return bookrecno;
    }

    public void setBookrecno(int bookrecno)
    {
        this.bookrecno = bookrecno;
    }

    public String getCallno()
    {
        return callno;
    }

    public void setCallno(String callno)
    {
        this.callno = callno;
    }

    public String getCirtype()
    {
        return cirtype;
    }

    public void setCirtype(String cirtype)
    {
        this.cirtype = cirtype;
    }

    public String getCirtypename()
    {
        return cirtypename;
    }

    public void setCirtypename(String cirtypename)
    {
        this.cirtypename = cirtypename;
    }

    public int getIsCluster()
    {
        return isCluster;
    }

    public void setIsCluster(int isCluster)
    {
        this.isCluster = isCluster;
    }

    public String getIsbn()
    {
        return isbn;
    }

    public void setIsbn(String isbn)
    {
        this.isbn = isbn;
    }

    public String getLibname()
    {
        return libname;
    }

    public void setLibname(String libname)
    {
        this.libname = libname;
    }

    /**
     * Returns 0 both for a missing key and for an explicit zero.
     */
    public int getLoancount()
    {
        return loancount;
    }

    public void setLoancount(int loancount)
    {
        this.loancount = loancount;
    }

    public String getLoandate()
    {
        return loandate;
    }

    public void setLoandate(String loandate)
    {
        this.loandate = loandate;
    }

    public String getLocalname()
    {
        return localname;
    }

    public void setLocalname(String localname)
    {
        this.localname = localname;
    }

    public String getOrglib()
    {
        return orglib;
    }

    public void setOrglib(String orglib)
    {
        this.orglib = orglib;
    }

    public String getOrglocal()
    {
        return orglocal;
    }

    public void setOrglocal(String orglocal)
    {
        this.orglocal = orglocal;
    }

    public String getRdid()
    {
        return rdid;
    }

    public void setRdid(String rdid)
    {
        this.rdid = rdid;
    }

    public String getReturndate()
    {
        return returndate;
    }

    public void setReturndate(String returndate)
    {
        this.returndate = returndate;
    }

    /**
     * Returns 0.0f when singleprice was absent, since the primitive keeps its default.
     */
    public float getSingleprice()
    {
        return singleprice;
    }

    public void setSingleprice(float singleprice)
    {
        this.singleprice = singleprice;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * The total price is a String while the single price is a float, so the two cannot be combined
     * arithmetically without parsing the string first.
     */
    public String getTotalprice()
    {
        return totalprice;
    }

    public void setTotalprice(String totalprice)
    {
        this.totalprice = totalprice;
    }

    public String getVolinfo()
    {
        return volinfo;
    }

    public void setVolinfo(String volinfo)
    {
        this.volinfo = volinfo;
    }

    /**
     * Declared after the accessors. Field order in the source has no effect on Gson's name-based
     * mapping or on access.
     */
    @SerializedName("singleprice")
    private float singleprice;
    @SerializedName("title")
    private String title;
    @SerializedName("totalprice")
    private String totalprice;
    @SerializedName("volinfo")
    private String volinfo;
    @SerializedName("author")
    private String author;

    public String getAuthor()
    {
        return author;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    /**
     * Prints all 21 fields in a fixed order. String values are wrapped in single quotes and
     * numbers are printed bare. For example, a null barcode prints as barcode='null' and bookrecno
     * 12 prints as bookrecno=12.
     */
    @Override
    public String toString()
    {
        return "LoanBean{" +
                "attachment='" + attachment + '\'' +
                ", barcode='" + barcode + '\'' +
                ", bookrecno=" + bookrecno +
                ", callno='" + callno + '\'' +
                ", cirtype='" + cirtype + '\'' +
                ", cirtypename='" + cirtypename + '\'' +
                ", isCluster=" + isCluster +
                ", isbn='" + isbn + '\'' +
                ", libname='" + libname + '\'' +
                ", loancount=" + loancount +
                ", loandate='" + loandate + '\'' +
                ", localname='" + localname + '\'' +
                ", orglib='" + orglib + '\'' +
                ", orglocal='" + orglocal + '\'' +
                ", rdid='" + rdid + '\'' +
                ", returndate='" + returndate + '\'' +
                ", singleprice=" + singleprice +
                ", title='" + title + '\'' +
                ", totalprice='" + totalprice + '\'' +
                ", volinfo='" + volinfo + '\'' +
                ", author='" + author + '\'' +
                '}';
    }
}
