/*
 * Caches the views of one vehicle row, so getView looks them up once per inflated row rather than
 * on every bind.
 */
package com.sylavan.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class VehicleViewHolder {
   final VehicleListActivity activity;
   TextView contact;
   TextView lpNo;
   TextView driverName;
   TextView note;
   ImageView icon;
   TextView distance;

   VehicleViewHolder(VehicleListActivity activity) {
      this.activity = activity;
   }
}
