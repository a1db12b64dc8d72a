package com.evvivo.kahe.entity;

/** Reply of loan/list.do. */
public class LoansIndexInfo {
}
