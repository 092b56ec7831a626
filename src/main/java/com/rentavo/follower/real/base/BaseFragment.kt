package com.rentavo.follower.real.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A support Fragment showing getLayoutId(); initView() runs once its view exists. */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun clearViewCache() {}

    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    /** The fragment's view; only while it exists (support Fragment 28 has no requireView). */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
