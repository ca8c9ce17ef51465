/*
 * Caches a message row's four child views in the row's tag, so SmsAdapter.getView looks them up
 * only once.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.widget.TextView;

import com.raltavio.common.view.CircleImageView;

final class SmsViewHolder
{
  TextView contentView;
  TextView dateView;
  CircleImageView headView;
  TextView nameView;
}
