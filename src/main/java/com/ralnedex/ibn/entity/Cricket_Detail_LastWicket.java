package com.ralnedex.ibn.entity;

/**
 * The batsman out last. It holds the same batting fields as a batsman row.
 */
public class Cricket_Detail_LastWicket extends Cricket_Detail_Player_Information {
}
