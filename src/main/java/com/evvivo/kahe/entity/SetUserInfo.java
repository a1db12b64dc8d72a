package com.evvivo.kahe.entity;

/** Reply of the set_up calls. */
public class SetUserInfo {
}
