/*
 * A FrameLayout that inflates a data-bound layout holding a RecyclerView, and fills that list
 * through a CertPrepCtxRvController created in the constructor. Each setter pushes its value into
 * either the binding or the controller. Setting badgeClasses runs updateController, which
 * reapplies every field and resets the loading set to empty. So certInterestLoading must be
 * assigned after badgeClasses, or its loading state is lost.
 */
package com.veltaren.android.coursetaking.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.veltaren.android.graphql.BadgeClass
import com.veltaren.android.legacy.databinding.CertPrepCtxViewBinding
import com.veltaren.android.ufb.R
import com.veltaren.android.view.clp.ClpCertClickListener
import com.veltaren.android.view.coursetaking.CertPrepCtxRvController

/**
 * Setters below use binding and the controller, which are assigned in the (context, attrs,
 * defStyleAttr) constructor that the other constructors delegate to.
 */
class CertPrepCtxView : FrameLayout {

    lateinit var binding: CertPrepCtxViewBinding

    lateinit var certPrepClpRvController: CertPrepCtxRvController

    /**
     * This setter updates only the binding. The controller gets the new value on the next
     * updateController call, such as the one triggered by setting badgeClasses.
     */
    var enabledCertInterest: Boolean = false
        set(inputEnabledCertInterest) {
            field = inputEnabledCertInterest
            binding.enabledCertInterest = inputEnabledCertInterest
            binding.executePendingBindings()
        }

    var badgeClasses: List<BadgeClass>? = emptyList()
        set(value) {
            field = value
            updateController()
        }

    /**
     * This property has no setter, so a new listener reaches the controller only when
     * updateController next runs.
     */
    var clpCertClickListener: ClpCertClickListener? = null

    var certInterestLoading: HashSet<String>? = HashSet()
        set(value) {
            field = value
            // Assigning null stores null but leaves the controller's current loading set in place.
            if (value != null) {
                certPrepClpRvController.setCertInterestLoading(value)
                certPrepClpRvController.requestModelBuild()
            }
        }

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // With attachToParent set to true, the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cert_prep_ctx_view, this, true)
        certPrepClpRvController = CertPrepCtxRvController()
        binding.enabledCertInterest = enabledCertInterest
        binding.recyclerView.adapter = certPrepClpRvController.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        // Property initializers have already run before this body, so the first build uses an
        // empty badge list and enabledCertInterest set to false.
        updateController()
    }

    fun updateController() {
        certPrepClpRvController.setBadgeClasses(badgeClasses ?: emptyList())
        certPrepClpRvController.setCertInterestLoading(HashSet())
        certPrepClpRvController.setClpCertClickListener(clpCertClickListener)
        certPrepClpRvController.setEnabledCertInterest(enabledCertInterest)
        certPrepClpRvController.requestModelBuild()
    }
}
