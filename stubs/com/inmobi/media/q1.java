// Stand-in for the InMobi ads SDK's shrunk q1 type (an ad service): a plain object that a posted task is handed.
package com.inmobi.media;

public class q1 {
}
