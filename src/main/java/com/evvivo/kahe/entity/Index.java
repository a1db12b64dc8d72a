package com.evvivo.kahe.entity;

/** Reply of index/button.do. */
public class Index {
}
