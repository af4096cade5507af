/*
 * Presenter for the book details screen that loads a book's details for a shop, loads e-book info,
 * and obtains an e-book access token. The first two follow the usual pattern of an RxJava model
 * call whose result goes to BookDetailsView. The token comes from a GET request sent with OkHttp
 * outside that pattern to the shop's api/auth/sso endpoint. It is stored in the token field and
 * read later through getToken, with no view callback when it arrives.
 */
package com.belbedor.read.mvp.presenter.search;

import android.util.Log;

import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.main.ShopInfo;
import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.search.BookDetailsView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.MD5Util;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BookDetailsPresenter extends BaseMvpPresenter<BookDetailsView> {

    /**
     * Written on an OkHttp callback thread and read through getToken from the caller's thread,
     * hence volatile; it stays null until a response carrying a token has arrived.
     */
    private volatile String token;

    public BookDetailsPresenter(){
    }

    public String getToken(){
        return token;
    }

    /**
     * 获取图书详情.
     */
    public void getBookInfo(String shopId,String bookId){
        Disposable disposable = new SearchModel()
                .getBookInfo(shopId,bookId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookItemList -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().onBookItemSuccess(bookItemList);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * 获取电子书详情.
     */
    public void getEbookInfo(String ebookId){
        Disposable disposable = new SearchModel()
                .getEBookInfo(ebookId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(ebookInfo -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().onEBookInfoSuccess(ebookInfo);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        // A code of 0 is not reported to the view; other ApiException codes go to
                        // getDataFail.
                        if(e.getCode()!=0){
                            getDataFail(e);
                        }
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * 获取电子书token.
     */
    public void getEbookToken(long shopId){
        // Shop info cached on the application object decides the path: if present, the token
        // request is sent now; otherwise the shop info is fetched first.
        ShopInfo shopInfo = MainApplication.getInstance().getShopInfo();

        if(shopInfo !=null){
            // A new random nonce per request feeds both the URL and the MD5 key, which hashes card
            // number, pinst, library code and nonce concatenated in that order.
            String nonce = UUID.randomUUID().toString();
            String pinst = shopInfo.getPinst();
            String id = MainApplication.getInstance().getCurrentUser().getCardNumber();
            String shopLibraryCode = shopInfo.getShopLibraryCode();
            String Url=shopInfo.getBaseUrl()+"api/auth/sso/"+pinst+"?id="+id +"&name=&nonce="+nonce+"&key="+ MD5Util.MD5(id+pinst+shopLibraryCode+nonce)+"&returnurl=http://m.cxstar.com:3000&loginurl=http://m.cxstar.com:3000";
            OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(Url)
                    .get()
                    .build();
            // enqueue runs the request asynchronously, so this method returns before token is set.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed request is only logged, and token keeps its previous value.
                    Log.d("123", "<<<<e="+e);
                };
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                          Log.d("123", "<<<<d="+response.body().string());
                        // the token is carried in the URL the SSO request was finally redirected to
                        String ss =response.request().url().toString();
                        // Everything after the first "token=" up to the end of the URL is kept, so
                        // a final URL ending in "?token=ab12" yields "ab12", while
                        // "?token=ab12&x=1" would yield "ab12&x=1".
                        if (ss.contains("token=")) token = ss.substring(ss.indexOf("token=")+6,ss.length());
                    }
                    // Closing releases the response; its body was already consumed by string()
                    // above.
                    response.close();
                }
            });
        }else {
            Disposable disposable = new SearchModel()
                    .getUrlByShopid(shopId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(shopInfo2 -> {
                        // The fetched shop info is cached before the recursive call, so the second
                        // call takes the request branch when the stored info is non-null.
                        MainApplication.getInstance().setShopInfo(shopInfo2);
                        getEbookToken(shopId);
                    }, throwable -> {
                        if(throwable!=null && throwable instanceof ApiException) {
                            getDataFail((ApiException) throwable);
                        }
                    });
            mDisposable.add(disposable);
        }
    }
}
