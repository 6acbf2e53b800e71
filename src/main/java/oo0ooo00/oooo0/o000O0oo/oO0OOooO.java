package oo0ooo00.oooo0.o000O0oo;

import androidx.appcompat.app.AppCompatActivity;

/** The base of plain pages: an AppCompat activity. */
public class oO0OOooO extends AppCompatActivity {
}
