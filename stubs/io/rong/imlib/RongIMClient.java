// Stand-in for io.rong.imlib.RongIMClient (chat service, not served): only the connect and result
// callbacks and the error code type that the app's callbacks name. The in-process stand-in never fails, so
// no error is sent and no error code exists.
package io.rong.imlib;

public class RongIMClient {

    public static abstract class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ErrorCode {

        int getValue();

        String getMessage();
    }
}
