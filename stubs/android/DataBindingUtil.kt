// Stand-in for the data binding runtime.
package androidx.databinding

import android.view.*

import kg.android.talasmarket.databinding.AdminProfileFragmentBinding

abstract class ViewDataBinding(val root: View)

object DataBindingUtil {
  fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attach: Boolean) =
    AdminProfileFragmentBinding(inflater.inflate(layoutId, parent, attach)) as T
}
