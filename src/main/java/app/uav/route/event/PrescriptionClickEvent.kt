package app.uav.route.event

/** The prescription map switch of the planning panel was tapped (the standard panel subscribes to it). */
class PrescriptionClickEvent
