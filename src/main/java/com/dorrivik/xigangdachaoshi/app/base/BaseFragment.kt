package com.dorrivik.xigangdachaoshi.app.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.dispatchFailure

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB//视图ViewDataBinding基类
    var viewModel: VM? = null//viewModel基类
    private var isInit = false//init() 每个实例只执行一次（会注册 EventBus）

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (this::binding.isInitialized && viewModel != null) {
            // The view is kept when a pager drops and recreates it, so init() stays valid.
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            return binding.root
        }
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = this
        viewModel = getBaseViewModel()
        // The view model gets its hosts before init(), so subclasses can use them there.
        viewModel?.fragment = this
        viewModel?.activity = requireActivity()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists now, so init() can use the synthetic views and requireView().
        if (!isInit) {
            isInit = true
            init()
            loadData()
        }
    }

    protected abstract fun getBaseViewModel(): VM
    abstract fun getLayoutId(): Int
    protected abstract fun init()
    protected open fun loadData() {}

    /** support-fragment 28 has no requireView() */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    fun toastFailure(error: Throwable?) {
        dispatchFailure(activity, error)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.detachView()//ui destroy，viewmodel置空
        viewModel = null
        // A pager may add this instance again (FragmentStatePagerAdapter): it then starts anew.
        isInit = false
    }
}
