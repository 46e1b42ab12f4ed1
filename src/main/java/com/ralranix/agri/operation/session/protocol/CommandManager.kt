/*
 * Keeps one shared command interface for each device protocol family, so callers reach them all
 * through a single object. Every property from cannonCommand to wgrcCommand asks the same factory
 * for its type. That factory and its converter registrations are built once, on the first read of
 * any of those properties. Kotlin's default lazy mode synchronizes that first creation, so
 * concurrent first reads get one instance. rtkCommands does not wait: it is created along with the
 * object, from a separate ApiFactory.
 */
package com.ralranix.agri.operation.session.protocol

import app.agri.link.session.command.converter.CommandFactory
import command.converter.RawCommandConverter
import command.converter.ToFromCommandConverter
import command.converter.XLinkCommandConverter
import app.protocol.boot.UpdateCommands
import app.protocol.fc.Command
import app.protocol.fc.FlightControllerCommands
import app.protocol.fc.HdlsCommands
import app.protocol.fc.RtkCommands
import app.protocol.fc.XLinkCommands
import app.protocol.fc.XSenseCommands
import app.rover.carspread.CarSpreadApi
import app.rover.io.IoApi
import app.rover.mower.MowerApi
import app.session.cannon.v1.CannonControl
import app.session.cannon.v2.CannonControlV2
import app.session.cannon.base.CannonBase
import app.session.spray.v5.SprayControl
import app.session.spread.v1.SpreadControl
import app.session.spread.v2.SpreadControlV2
import app.rc.protocol.CommandParser
import app.rc.protocol.RcCommandApi
import app.protocol.rover.RoverCommandFactory
import app.protocol.rover.RoverCommands
import app.protocol.rc.RcCallCommands
import app.session.protocol.selvemex.CommandIdConverter
import app.session.protocol.selvemex.ResponseHandler
import app.session.protocol.selvemex.SelveMexService
import com.ralranix.agri.operation.session.protocol.boot.XLinkUpdateCommand
import rover.api.ApiFactory
import rover.api.RoverApi

object CommandManager {

    /** Callers reach the object as `CommandManager.instance` or `CommandManager.getInstance()`. */
    @JvmField
    val instance: CommandManager = this

    /**
     * Returns the object itself, the same reference as instance, for callers that expect a getter.
     */
    @JvmStatic
    fun getInstance(): CommandManager = this

    // Registers the converter used for each message type before building the factory
    private val builder by lazy {
        // Runs only when the first lazy command property below is read. Each key is a class, and
        // each value is the converter registered for it.
        CommandFactory
            .Builder()
            .apply {
                converters[Command::class.java] = ToFromCommandConverter()
                // RoverCommands is both a converter key here and a type created below as
                // roverCommand.
                converters[RoverCommands::class.java] = RoverCommandFactory()
                converters[CommandParser::class.java] = RawCommandConverter()
                converters[XLinkUpdateCommand::class.java] = XLinkCommandConverter()
                converters[ResponseHandler::class.java] = CommandIdConverter()
            }
            .build()
    }

    /**
     * Like every property down to wgrcCommand, this is created on first read and then cached, so
     * later reads return the same object.
     */
    val cannonCommand by lazy {
        builder.create(CannonControl::class.java)
    }

    val cannonCommandV2 by lazy {
        builder.create(CannonControlV2::class.java)
    }

    val carSpreadCommand by lazy {
        builder.create(CarSpreadApi::class.java)
    }

    val fcCommand by lazy {
        builder.create(FlightControllerCommands::class.java)
    }

    /**
     * gpsCommand is created from RtkCommands. It is separate from rtkCommands at the end, which is
     * a RoverApi from another factory.
     */
    val gpsCommand by lazy {
        builder.create(RtkCommands::class.java)
    }

    val hdlsCommand by lazy {
        builder.create(HdlsCommands::class.java)
    }

    val mowerCommand by lazy {
        builder.create(MowerApi::class.java)
    }

    val otherCommand by lazy {
        builder.create(XLinkCommands::class.java)
    }

    val r150IOCommands by lazy {
        builder.create(IoApi::class.java)
    }

    val rcCommand by lazy {
        builder.create(RcCommandApi::class.java)
    }

    val roverCommand by lazy {
        builder.create(RoverCommands::class.java)
    }

    /**
     * The V10 spray property is created from CannonBase rather than from a spray interface.
     */
    val sprayV10Command by lazy {
        builder.create(CannonBase::class.java)
    }

    val sprayV5Command by lazy {
        builder.create(SprayControl::class.java)
    }

    val spreadCommandV1 by lazy {
        builder.create(SpreadControl::class.java)
    }

    val spreadCommandV2 by lazy {
        builder.create(SpreadControlV2::class.java)
    }

    val xSenseCommand by lazy {
        builder.create(XSenseCommands::class.java)
    }

    /**
     * Created from UpdateCommands, while the converter above is registered under
     * XLinkUpdateCommand.
     */
    val xlinkUpdateCommand by lazy {
        builder.create(UpdateCommands::class.java)
    }

    val selvemexCommand by lazy {
        builder.create(SelveMexService::class.java)
    }

    val wgrcCommand by lazy {
        builder.create(RcCallCommands::class.java)
    }

    /** The RTK station's XRTK commands, built by their own factory. */
    @JvmField
    val rtkCommands: RoverApi = ApiFactory().create(RoverApi::class.java)
}
