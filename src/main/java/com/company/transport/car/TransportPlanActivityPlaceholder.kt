package com.company.transport.user

import androidx.appcompat.app.AppCompatActivity

/**
 * PLACEHOLDER until the users issue's TransportPlanActivity is merged: only so that the vehicle
 * list rows (issue 5), whose plan button opens it with the extra "mark", compile. At merge, keep
 * the users issue's file and drop this one.
 */
class TransportPlanActivity : AppCompatActivity()
