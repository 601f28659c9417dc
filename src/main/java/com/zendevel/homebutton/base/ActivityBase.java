/*
 * An AppCompatActivity subclass that adds no members or behaviour.
 */
package com.zendevel.homebutton.base;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityBase extends AppCompatActivity {

}
