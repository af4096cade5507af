/*
 * Holds one borrowing record as a mutable, Serializable data holder whose only code is field
 * access, plus three inner classes for book details that can hang off it. A BorrowBookBean can
 * carry a HongYanBooks and a BookPoolBaseInfo, and a BookPoolBaseInfo can in turn carry a
 * BookPoolDetailInfo. Book data therefore reaches a caller either through the flat fields here or
 * through one of these nested objects. Every getter returns the stored reference and every setter
 * replaces it, so objects are shared, not copied. Names such as isbn, mainType, apiBookInfoList,
 * cover, userName and nowTime recur at each level as separate fields that nothing keeps in sync.
 */
package com.belbedor.read.bean.setting;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so Java serialization derives the version from
 * the class shape; adding, removing or retyping a field here or in an inner class makes bytes
 * written before the change fail to read back.
 */
public class BorrowBookBean implements Serializable{

    /**
     * Record id is a long while userId and libraryId are ints; all three read 0 until set, which
     * cannot be told apart from a real 0.
     */
    private long id;
    private int userId;
    private int libraryId;
    private String cardNumber;
    private String bookName;
    /**
     * Held as one String, not a list type; nothing in this class parses or splits it.
     */
    private String apiBookInfoList;
    private String mainType;
    private String isbn;
    /**
     * createTime and settleTime are longs while returnTime below is a String, so code comparing
     * these times has to convert returnTime first; no unit or format is fixed by this class.
     */
    private long createTime;
    private long settleTime;
    /**
     * settleStatus, returnStatus and status are plain ints with no constants or checks here, so
     * any int is accepted and an unset one reads 0.
     */
    private int settleStatus;
    private String returnTime;
    private int returnStatus;
    private int status;
    private String userName;
    /**
     * nowTime and userName also exist in each inner class; setting them here leaves those copies
     * unchanged.
     */
    private long nowTime;
    //ztBookPoolBaseInfo	object	书池基本信息
    //id	string	书池id
    //userName	string	创建人
    //isbn	string	isbn
    //bookName	string	书名
    //author	string	作者
    //bookCover	string	封面地址
    //publishing	string	出版社
    //publishingTime	string	出版时间
    //price	string	价格
    //score	string	评分
    //boutique	string	经典句子
    //status	int	当前最新版本
    //number        int     评价人数
    //chooseCount	int     今日被用户选购次数
    //chooseStatus	号	此号是否被选购
    //ztBookPoolDetailInfo	object	书池详情信息
    //id	string	书池id
    //userName	string	创建人
    //isbn	string	isbn
    //bookSize	string	开本
    //pageCount	string	页数
    //graphicDesign	string	装帧
    //edition	string	版次
    //amount	string	印数
    //weight	string	重量
    //printTheNumber	string	印次
    //classify	string	分类
    //status	string	当前最新版本
    //introduction	string	内容简介
    //feature	string	书籍特色
    //catalogue	string	文章目录
    //aboutTheAuthor	string	关于作者
    //excerpts	string	书摘与插图
    //relativeInformation	string	相关资料

    private String name;
    /**
     * price is a String, as in the inner classes, so any numeric use needs parsing by the caller.
     */
    private String price;
    private String loan_DATE; //接口数据
    private String due_DATE; //接口数据
    private String search_CODE; //接口数据
    private String doc_NUMBER; //接口数据
    private String publisher; //接口数据
    private String author; //接口数据
    private String bar_NUMBER; //接口数据
    /**
     * barCode is a separate field from bar_NUMBER above; setting one never changes the other.
     */
    private String barCode;
    private String branchLibCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public String getBranchLibCode() {
        return branchLibCode;
    }

    public void setBranchLibCode(String branchLibCode) {
        this.branchLibCode = branchLibCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The accessor names carry the field's underscore and capitals as they stand, so renaming the
     * field means renaming getLoan_DATE and setLoan_DATE with it, and likewise for the other
     * underscored fields.
     */
    public String getLoan_DATE() {
        return loan_DATE;
    }

    public void setLoan_DATE(String loan_DATE) {
        this.loan_DATE = loan_DATE;
    }

    public String getDue_DATE() {
        return due_DATE;
    }

    public void setDue_DATE(String due_DATE) {
        this.due_DATE = due_DATE;
    }

    public String getSearch_CODE() {
        return search_CODE;
    }

    public void setSearch_CODE(String search_CODE) {
        this.search_CODE = search_CODE;
    }

    public String getDoc_NUMBER() {
        return doc_NUMBER;
    }

    public void setDoc_NUMBER(String doc_NUMBER) {
        this.doc_NUMBER = doc_NUMBER;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBar_NUMBER() {
        return bar_NUMBER;
    }

    public void setBar_NUMBER(String bar_NUMBER) {
        this.bar_NUMBER = bar_NUMBER;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Boxed Long, so it is null until set; unboxing the getter's result into a long, for example
     * in arithmetic, then throws NullPointerException.
     */
    private Long returnDayCount;

    public Long getReturnDayCount() {
        return returnDayCount;
    }

    public void setReturnDayCount(Long returnDayCount) {
        this.returnDayCount = returnDayCount;
    }

    /**
     * Null until set; because HongYanBooks is an inner class, any value placed here was built
     * against some existing BorrowBookBean.
     */
    private HongYanBooks hongYanBooks;

    public HongYanBooks getHongYanBooks() {
        return hongYanBooks;
    }

    /**
     * Replaces the held reference; passing null clears it.
     */
    public void setHongYanBooks(HongYanBooks hongYanBooks) {
        this.hongYanBooks = hongYanBooks;
    }


    /**
     * The only route from this bean to a BookPoolDetailInfo is through this object's own
     * ztBookPoolDetailInfo.
     */
    private BookPoolBaseInfo ztBookPoolBaseInfo;

    public BookPoolBaseInfo getZtBookPoolBaseInfo() {
        return ztBookPoolBaseInfo;
    }

    /**
     * Stores the given reference as is, so later changes made through that object show up when it
     * is read back here.
     */
    public void setZtBookPoolBaseInfo(BookPoolBaseInfo ztBookPoolBaseInfo) {
        this.ztBookPoolBaseInfo = ztBookPoolBaseInfo;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setApiBookInfoList(String apiBookInfoList) {
        this.apiBookInfoList = apiBookInfoList;
    }

    public String getApiBookInfoList() {
        return apiBookInfoList;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getMainType() {
        return mainType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setLibraryId(int libraryId) {
        this.libraryId = libraryId;
    }

    public int getLibraryId() {
        return libraryId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setSettleTime(long settleTime) {
        this.settleTime = settleTime;
    }

    public long getSettleTime() {
        return settleTime;
    }

    public void setSettleStatus(int settleStatus) {
        this.settleStatus = settleStatus;
    }

    public int getSettleStatus() {
        return settleStatus;
    }

    /**
     * Takes a String, unlike setCreateTime and setSettleTime, which take longs.
     */
    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * cover here is independent of cover, coverUrl and bookCover in the inner classes; nothing
     * copies one into another.
     */
    private String cover;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }


    /**
     * Inner, not static, so each instance keeps a hidden reference to the BorrowBookBean it was
     * made from; it is created as outerBean.new HongYanBooks(), and Java serialization writes that
     * enclosing bean along with it.
     */
    public class HongYanBooks implements Serializable{
        private String id;
        private String userName;
        private String mainType;
        private String isbn;
        /**
         * nowTime here is separate from the outer bean's nowTime.
         */
        private long nowTime;
        /**
         * coverUrl and cover are two separate Strings; each getter returns only its own field,
         * with no fallback to the other.
         */
        private String coverUrl;
        private String apiBookInfoList;
        private String cover;

        /**
         * Returns summary, which is declared further down; Java lets a method use a field declared
         * later in the class.
         */
        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        private String classifyNumber;
        private String owerName;
        /**
         * status is a String here, whereas the outer bean and BookPoolBaseInfo hold status as an
         * int.
         */
        private String status;
        private String summary;
        private String bookName;
        private String press;
        private String price;
        private String classifyName;
        /**
         * repertoryCount is a String, so callers must parse it before any arithmetic; an unset
         * value reads null rather than 0.
         */
        private String repertoryCount;
        private String authoer;
        private String publicatinDate;

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setApiBookInfoList(String apiBookInfoList) {
            this.apiBookInfoList = apiBookInfoList;
        }

        public String getApiBookInfoList() {
            return apiBookInfoList;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public String getMainType() {
            return mainType;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookName() {
            return bookName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setPublicatinDate(String publicatinDate) {
            this.publicatinDate = publicatinDate;
        }

        public String getPublicatinDate() {
            return publicatinDate;
        }

        public void setClassifyNumber(String classifyNumber) {
            this.classifyNumber = classifyNumber;
        }

        public String getClassifyNumber() {
            return classifyNumber;
        }

        public void setPress(String press) {
            this.press = press;
        }

        public String getPress() {
            return press;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setRepertoryCount(String repertoryCount) {
            this.repertoryCount = repertoryCount;
        }

        public String getRepertoryCount() {
            return repertoryCount;
        }

        public void setOwerName(String owerName) {
            this.owerName = owerName;
        }

        public String getOwerName() {
            return owerName;
        }

        public void setAuthoer(String authoer) {
            this.authoer = authoer;
        }

        public String getAuthoer() {
            return authoer;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }
    }


    /**
     * Also an inner class, so it needs an enclosing BorrowBookBean and is serialized together with
     * it; it in turn may hold a BookPoolDetailInfo, forming the chain BorrowBookBean to
     * BookPoolBaseInfo to BookPoolDetailInfo.
     */
    public class BookPoolBaseInfo implements Serializable{
        private String id;
        private String userName;
        private String isbn;
        private String bookName;
        private String author;
        private String bookCover;
        private String publishing;
        private String publishingTime;
        private String price;
        /**
         * score and price are Strings, while status, number, chooseCount, chooseStatus and
         * collectionCount are ints that read 0 until set.
         */
        private String score;
        private String boutique;
        private int status;
        private int number;
        private int chooseCount;
        private int chooseStatus;
        private int collectionCount;
        private String mainType;
        private String apiBookInfoList;
        /**
         * Null until set; a BorrowBookBean reaches it as
         * getZtBookPoolBaseInfo().getZtBookPoolDetailInfo(), and the first call's result must be
         * checked for null before the second.
         */
        private BookPoolDetailInfo ztBookPoolDetailInfo;

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public long getNowTime() {
            return nowTime;
        }

        /**
         * Declared after its accessors above; still an instance field of BookPoolBaseInfo,
         * separate from the outer bean's nowTime.
         */
        private long nowTime;
        private String cover;

        public void setApiBookInfoList(String apiBookInfoList) {
            this.apiBookInfoList = apiBookInfoList;
        }

        public String getApiBookInfoList() {
            return apiBookInfoList;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public String getMainType() {
            return mainType;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookName() {
            return bookName;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthor() {
            return author;
        }

        public void setBookCover(String bookCover) {
            this.bookCover = bookCover;
        }

        public String getBookCover() {
            return bookCover;
        }

        public void setPublishing(String publishing) {
            this.publishing = publishing;
        }

        public String getPublishing() {
            return publishing;
        }

        public void setPublishingTime(String publishingTime) {
            this.publishingTime = publishingTime;
        }

        public String getPublishingTime() {
            return publishingTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return score;
        }

        public void setBoutique(String boutique) {
            this.boutique = boutique;
        }

        public String getBoutique() {
            return boutique;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Stores the reference only; the detail object's own isbn, status and cover are not
         * reconciled with this object's.
         */
        public void setZtBookPoolDetailInfo(BookPoolDetailInfo ztBookPoolDetailInfo) {
            this.ztBookPoolDetailInfo = ztBookPoolDetailInfo;
        }

        public BookPoolDetailInfo getZtBookPoolDetailInfo() {
            return ztBookPoolDetailInfo;
        }

        public void setChooseCount(int chooseCount) {
            this.chooseCount = chooseCount;
        }

        public int getChooseCount() {
            return chooseCount;
        }

        /**
         * chooseStatus is an int with no constants or range check here, so any value is kept.
         */
        public void setChooseStatus(int chooseStatus) {
            this.chooseStatus = chooseStatus;
        }

        public int getChooseStatus() {
            return chooseStatus;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * Inner class too, so an instance needs some BorrowBookBean as its enclosing object even
     * though it is reached through a BookPoolBaseInfo; serializing a BookPoolBaseInfo that holds
     * one writes this object and its enclosing bean as well.
     */
    public class BookPoolDetailInfo implements Serializable{
        private String id;
        private String userName;
        private String isbn;
        private String bookSize;
        /**
         * pageCount, amount, weight and printTheNumber are all Strings; nothing here parses or
         * validates them.
         */
        private String pageCount;
        private String graphicDesign;
        private String edition;
        private String amount;
        private String weight;
        private String printTheNumber;
        private String classify;
        /**
         * status is a String here but an int in BookPoolBaseInfo, so the two cannot be compared
         * without converting one.
         */
        private String status;
        private String introduction;
        private String feature;
        private String catalogue;
        private String aboutTheAuthor;
        private String excerpts;
        private String relativeInformation;
        private String mainType;
        private String apiBookInfoList;
        private String cover;

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public long getNowTime() {
            return nowTime;
        }

        /**
         * Declared after its accessors; independent of the nowTime fields in the other classes.
         */
        private long nowTime;

        public void setApiBookInfoList(String apiBookInfoList) {
            this.apiBookInfoList = apiBookInfoList;
        }

        public String getApiBookInfoList() {
            return apiBookInfoList;
        }

        public void setMainType(String mainType) {
            this.mainType = mainType;
        }

        public String getMainType() {
            return mainType;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setBookSize(String bookSize) {
            this.bookSize = bookSize;
        }

        public String getBookSize() {
            return bookSize;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public String getPageCount() {
            return pageCount;
        }

        public void setGraphicDesign(String graphicDesign) {
            this.graphicDesign = graphicDesign;
        }

        public String getGraphicDesign() {
            return graphicDesign;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public String getEdition() {
            return edition;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight() {
            return weight;
        }

        public void setPrintTheNumber(String printTheNumber) {
            this.printTheNumber = printTheNumber;
        }

        public String getPrintTheNumber() {
            return printTheNumber;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public String getClassify() {
            return classify;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getFeature() {
            return feature;
        }

        public void setCatalogue(String catalogue) {
            this.catalogue = catalogue;
        }

        public String getCatalogue() {
            return catalogue;
        }

        public void setAboutTheAuthor(String aboutTheAuthor) {
            this.aboutTheAuthor = aboutTheAuthor;
        }

        public String getAboutTheAuthor() {
            return aboutTheAuthor;
        }

        public void setExcerpts(String excerpts) {
            this.excerpts = excerpts;
        }

        public String getExcerpts() {
            return excerpts;
        }

        public void setRelativeInformation(String relativeInformation) {
            this.relativeInformation = relativeInformation;
        }

        public String getRelativeInformation() {
            return relativeInformation;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Setting this cover does not change BookPoolBaseInfo's bookCover or cover, nor the outer
         * bean's cover.
         */
        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }
    }
}
