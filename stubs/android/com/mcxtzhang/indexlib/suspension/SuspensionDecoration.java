// Stand-in for com.mcxtzhang.indexlib.suspension.SuspensionDecoration: the app only declares fields of this type.
package com.mcxtzhang.indexlib.suspension;

import androidx.recyclerview.widget.RecyclerView;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
}
