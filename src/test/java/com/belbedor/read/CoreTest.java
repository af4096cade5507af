/*
 * Checks the layers beneath the screens. A presenter's login call must end in its view's success
 * or network-error callback, and ResponseTransformer must handle result codes correctly.
 * BaseMvpProxy must create, attach, detach and restore a presenter. RecordingView logs each view
 * callback as a string, so a whole call sequence can be compared as one list.
 */
package com.belbedor.read;

import android.os.Bundle;

import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvp.presenter.login.WelcomePresenter;
import com.belbedor.read.mvp.view.login.WelcomeView;
import com.belbedor.read.mvpbase.factory.PresenterMvpFactoryImpl;
import com.belbedor.read.mvpbase.proxy.BaseMvpProxy;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.exception.CustomException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.ui.login.WelcomeActivity;
import com.belbedor.read.ui.main.SimpleWebActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The core layer the jobs rest on: network, transformer, schedulers, presenter error paths, MVP proxy. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /** Records what a presenter tells its screen. */
    static class RecordingView implements WelcomeView {
        /**
         * Callback names in the order they arrive, with the status or message appended, for
         * example "hide 1" followed by "success".
         */
        final List<String> calls = new ArrayList<>();
        LoginBean user;

        @Override public void getDataSuccess(LoginBean loginBean) { user = loginBean; calls.add("success"); }
        @Override public void onShowLoading() { calls.add("loading"); }
        @Override public void onHideLoading(int status) { calls.add("hide " + status); }
        @Override public void onShowNetError(String message) { calls.add("netError"); }
        @Override public void loadFail(String message) { calls.add("fail " + message); }
        /**
         * Resource-id toasts are not recorded, so they never appear in the compared sequence.
         */
        @Override public void showToast(int resId) { }
        @Override public void showToast(String message) { calls.add("toast " + message); }
    }

    /**
     * onHideLoading arrives before the success or error callback. The wait therefore ends only
     * when the last entry is something other than a hide.
     */
    private static RecordingView signIn(String phone, String pass) {
        WelcomePresenter presenter = new WelcomePresenter();
        RecordingView view = new RecordingView();
        presenter.onAttachMvpView(view);
        presenter.doSign(phone, pass);
        StubBackend.await(() -> !view.calls.isEmpty() && !view.calls.get(view.calls.size() - 1).startsWith("hide"));
        return view;
    }

    @Test
    public void aModelCallReachesThePresentersSuccessOrErrorPath() {
        RecordingView ok = signIn("13800000001", "abc123");
        // The sequence is hide with status 1, then success, and the reader's card number is taken
        // from the delivered bean.
        assertEquals("[hide 1, success]", ok.calls.toString());
        assertEquals("00012345", ok.user.getCardNumber());

        // With the server stopped, hide carries CustomException.NETWORK_ERROR and onShowNetError
        // follows it.
        backend.server.stop();
        RecordingView offline = signIn("13800000001", "abc123");
        assertEquals("[hide " + CustomException.NETWORK_ERROR + ", netError]", offline.calls.toString());
    }

    @Test
    public void transformerPassesDataOnlyForCodeOneAndAbsentDataStillSucceeds() {
        Gson gson = new Gson();
        Result<?> empty = gson.fromJson("{\"code\":1,\"msg\":\"ok\"}", Result.class);
        // With no data field, code 1 still emits, and the emitted value is the empty string.
        assertEquals("", Observable.just(empty).compose(ResponseTransformer.handleResult()).blockingFirst());
        for (int code : new int[]{0, -1}) {
            Result<?> refused = gson.fromJson("{\"code\":" + code + ",\"msg\":\"why\"}", Result.class);
            // The map and onErrorReturn pair turns the stream's error into an item, so
            // blockingFirst returns the ApiException with the code and msg instead of throwing.
            Throwable error = Observable.just(refused).compose(ResponseTransformer.handleResult()).map(d -> (Throwable) null)
                    .onErrorReturn(e -> e).blockingFirst();
            assertEquals(code, ((ApiException) error).getCode());
            assertEquals("why", error.getMessage());
        }
    }

    @Test
    public void proxyCreatesTheAnnotatedPresenterOnceAndTiesItToTheView() {
        // createFactory gives null for SimpleWebActivity, while WelcomeActivity yields a factory
        // that builds WelcomePresenter.
        assertNull(PresenterMvpFactoryImpl.createFactory(SimpleWebActivity.class));
        BaseMvpProxy<WelcomeView, WelcomePresenter> proxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(WelcomeActivity.class));
        WelcomePresenter presenter = proxy.getMvpPresenter();
        assertTrue(presenter instanceof WelcomePresenter);
        // The presenter is built on the first get and the same instance is returned afterwards.
        assertSame(presenter, proxy.getMvpPresenter());
        RecordingView view = new RecordingView();
        // onResume attaches the view. onDestroy detaches it, so getMvpView returns null
        // afterwards.
        proxy.onResume(view);
        assertSame(view, presenter.getMvpView());
        // The bundle is saved before onDestroy. Restoring it into a new proxy still gives a
        // different presenter instance from the destroyed one.
        Bundle saved = proxy.onSaveInstanceState();
        proxy.onDestroy();
        assertNull(presenter.getMvpView());

        BaseMvpProxy<WelcomeView, WelcomePresenter> restored = new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(WelcomeActivity.class));
        restored.onRestoreInstanceState(saved);
        assertTrue(restored.getMvpPresenter() != presenter);
    }
}
