/*
 * async and bindLifeCycle chain onto a network Single, and dispatchFailure turns its error into a
 * top snackbar. The JvmName forms let Java call the extension functions as static RxExtensions
 * methods.
 */
@file:JvmName("RxExtensions")

package com.dorrivik.xigangdachaoshi.app.retrofitnet.exception

import android.app.Activity
import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOperator
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * 网络请求在io线程执行，结果回到主线程
 */
fun <T> Single<T>.async(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

@JvmName("asyncOf")
fun <T> async(single: Single<T>): Single<T> = single.async()

/**
 * 绑定生命周期：owner 走到 ON_DESTROY 时取消请求，不再回调已销毁的页面
 */
fun <T> Single<T>.bindLifeCycle(owner: LifecycleOwner): Single<T> =
    lift(SingleOperator<T, T> { downstream -> LifecycleSingleObserver(downstream, owner.lifecycle) })

private class LifecycleSingleObserver<T>(
    private val downstream: SingleObserver<in T>,
    private val lifecycle: Lifecycle
) : SingleObserver<T>, Disposable, GenericLifecycleObserver {
    private var upstream: Disposable? = null
    @Volatile
    private var disposed = false

    override fun onSubscribe(d: Disposable) {
        upstream = d
        // Downstream gets this observer as its Disposable, so disposing it both cancels upstream
        // and unregisters from the lifecycle.
        downstream.onSubscribe(this)
        // An owner already destroyed cancels the call at once instead of registering.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) dispose() else lifecycle.addObserver(this)
    }

    override fun onSuccess(t: T) {
        // After dispose no result is passed on; a finished call unregisters before passing its
        // result on.
        if (disposed) return
        lifecycle.removeObserver(this)
        downstream.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        if (disposed) return
        lifecycle.removeObserver(this)
        downstream.onError(e)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) dispose()
    }

    override fun dispose() {
        // Repeated dispose calls do nothing.
        if (disposed) return
        disposed = true
        upstream?.dispose()
        lifecycle.removeObserver(this)
    }

    override fun isDisposed(): Boolean = disposed
}

@JvmName("bindLifeCycleOf")
fun <T> bindLifeCycle(single: Single<T>, owner: LifecycleOwner): Single<T> = single.bindLifeCycle(owner)

/**
 * 错误统一提示：网络不通为"网络错误"，其余显示异常信息
 */
fun Activity.dispatchFailure(t: Throwable?) {
    dispatchFailure(this, t)
}

fun dispatchFailure(context: Context?, t: Throwable?) {
    if (t == null) return
    // Example: an IOException shows the network-error text; an exception with message "x" shows
    // "x"; one with no message shows its toString(). A non-Activity context becomes null for the
    // snackbar.
    val msg = if (t is IOException) "网络错误" else t.message ?: t.toString()
    ToastUtil.showTopSnackBar(context as? Activity, msg)
}
