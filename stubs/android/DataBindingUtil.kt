// Stand-in for the data binding runtime.
package androidx.databinding

import android.view.*

import kg.android.talasmarket.databinding.AdminProfileFragmentBinding

object DataBindingUtil {
  /**
   * Always returns AdminProfileFragmentBinding whatever layoutId is, unlike the library, which
   * returns the binding generated for that layout.
   */
  fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attach: Boolean) =
    AdminProfileFragmentBinding(inflater.inflate(layoutId, parent, attach))
}
