package com.veltaren.android.viewmodel;

/** Takes the data a data fetcher loaded for it. */
public interface IDataReceiver<T> {
    void onDataReceived(T data);
}
