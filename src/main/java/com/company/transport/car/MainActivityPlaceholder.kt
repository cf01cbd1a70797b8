package com.company.transport

import androidx.appcompat.app.AppCompatActivity

/**
 * PLACEHOLDER until issue 3's MainActivity (the three tabs) is merged: only so that the vehicle
 * result page (issue 5), which opens MainActivity with flag 2, compiles. At merge, keep issue 3's
 * file and drop this one.
 */
class MainActivity : AppCompatActivity()
