/*
 * androidx's DividerItemDecoration, unchanged, with the given context and orientation.
 */
package com.zaltavia.utils.decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

class RecycleViewDivider(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
