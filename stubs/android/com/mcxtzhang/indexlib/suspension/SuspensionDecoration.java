// Stand-in for com.mcxtzhang.indexlib.suspension.SuspensionDecoration: the app only declares fields of this type.
package com.mcxtzhang.indexlib.suspension;

public class SuspensionDecoration {
}
