/*
 * Declares an activity that inherits InviteActivity's behavior without changing it.
 */
package com.evvivo.kahe.module.my;

public class CardTestActivity extends InviteActivity {
}
