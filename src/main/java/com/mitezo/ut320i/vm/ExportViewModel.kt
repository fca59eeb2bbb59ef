/*
 * Declares a view model with no members of its own beyond BaseViewModel.
 */
package com.mitezo.ut320i.vm

import com.mitezo.lib.base.base.BaseViewModel

class ExportViewModel : BaseViewModel() {

}
