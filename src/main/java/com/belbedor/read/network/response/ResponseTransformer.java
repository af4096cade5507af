/*
 * Supplies one Rx transformer that requests apply to unwrap the Result envelope and turn server
 * failures into errors.
 */
package com.belbedor.read.network.response;

import com.belbedor.read.bean.Result;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * 统一处理返回结果：code为1时交出data，其余code变为ApiException
 */
public class ResponseTransformer {

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<Result<T>, T> handleResult() {
        // onErrorResumeNext sits before flatMap, so only upstream failures such as network or
        // parsing errors pass through CustomException.handleException. The ApiException created
        // below reaches subscribers unchanged.
        return upstream -> upstream
                .onErrorResumeNext((Throwable throwable) -> Observable.error(CustomException.handleException(throwable)))
                .flatMap(result -> {
                    // The server's code travels on inside the ApiException, where getDataFail
                    // later separates -1 from the other codes.
                    if (result.getCode() != 1) {
                        return Observable.error(new ApiException(result.getCode(), result.getMsg()));
                    }
                    // RxJava不能发射null：没有data的成功结果以空字符串交给订阅者
                    return Observable.just(result.getData() != null ? result.getData() : (T) "");
                });
    }
}
