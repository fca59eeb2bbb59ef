/*
 * Empty ViewModel that adds nothing to BaseViewModel.
 */
package com.mitezo.ut320i.vm

import com.mitezo.lib.base.base.BaseViewModel

class MainViewModel : BaseViewModel()
