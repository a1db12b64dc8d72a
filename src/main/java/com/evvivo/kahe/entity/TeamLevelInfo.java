package com.evvivo.kahe.entity;

/** Reply of order/teamlevel.do. */
public class TeamLevelInfo {
}
