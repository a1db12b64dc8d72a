package com.evvivo.kahe.entity;

/** Reply of member/performance.do. */
public class Performancenfo {
}
