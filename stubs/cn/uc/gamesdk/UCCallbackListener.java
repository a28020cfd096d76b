// Stand-in for the UC game SDK's listener: one answer, a code and its data.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
