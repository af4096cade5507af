/*
 * Saves a book seen in the app's web view to the user's shelf. It sends the book's id, name,
 * author, press, picture, abstract and url after the user's id, card number, library id and token.
 */
package com.belbedor.read.mvp.model.main;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.main.WebBackApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;

import io.reactivex.Observable;

/**
 * ClassName WebBackModel
 *
 * @Description 管理WebView的Model
 */
public class WebBackModel {

    /**
     * Read once at construction; the request uses this captured reference.
     */
    private LoginBean user = MainApplication.getInstance().getCurrentUser();

    public WebBackModel() {

    }

    public Observable<Result<String>> addBookToShell(String bookId, String bookName, String author, String press, String picture, String abs, String url) {
        return NetWorkManager.getRetrofit().create(WebBackApi.class).addBookToShell(user.getUserId() + "", user.getCardNumber(), user.getLibraryId()+"", user.getToken(), bookId, bookName, author, press, picture, abs, url);
    }
}
