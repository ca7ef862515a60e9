/*
 * Shows three ability buttons for the Fallow Will menu, with descriptive labels and hover
 * tooltips. Each button sends a FallowWillButtonMessage with its index (0, 1 or 2) and the menu's
 * x, y, z to the server through cursedfatejoelMod.PACKET_HANDLER. It then runs
 * FallowWillButtonMessage.handleButtonAction on the client with the same values, so both sides get
 * identical arguments. m_88315_ shows a custom tooltip in place of the default one while the mouse
 * is over any of three fixed strips under the buttons.
 */
package net.veltetec.cursedfatejoel.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.veltetec.cursedfatejoel.cursedfatejoelMod;
import net.veltetec.cursedfatejoel.init.TestModScreens;
import net.veltetec.cursedfatejoel.network.FallowWillButtonMessage;
import net.veltetec.cursedfatejoel.world.inventory.FallowWillMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FallowWillScreen extends AbstractContainerScreen<FallowWillMenu> implements TestModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private Button button_pruning;
	private Button button_grim_harvest;
	private Button button_grafting;

	public FallowWillScreen(FallowWillMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Sets a 240 by 80 panel, which m_7286_ uses as both drawn size and texture size. All
		// widget, label and tooltip offsets below are relative to f_97735_ and f_97736_.
		this.f_97726_ = 240;
		this.f_97727_ = 80;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation BACKGROUND = new ResourceLocation("cursedfatejoel:textures/screens/fallow_will.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// m_280072_ is called at the end only if no custom strip matched.
		boolean customTooltipShown = false;
		// The bounds are strict. With f_97735_ = 100 and f_97736_ = 50, mouseX 104..159 with
		// mouseY 74..83 hits this strip.
		if (mouseX > this.f_97735_ + 3 && mouseX < this.f_97735_ + 60 && mouseY > this.f_97736_ + 23 && mouseY < this.f_97736_ + 34) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.tooltip_flowtest_maxtest_chanttest"), mouseX, mouseY);
			customTooltipShown = true;
		}
		// The three strips span x 3–60, 75–120 and 171–216 and all share y 23–34, so they never
		// overlap and at most one custom tooltip is drawn.
		if (mouseX > this.f_97735_ + 75 && mouseX < this.f_97735_ + 120 && mouseY > this.f_97736_ + 23 && mouseY < this.f_97736_ + 34) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.tooltip_flowtest_maxtest_chanttest1"), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (mouseX > this.f_97735_ + 171 && mouseX < this.f_97735_ + 216 && mouseY > this.f_97736_ + 23 && mouseY < this.f_97736_ + 34) {
			guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.tooltip_flowtest_maxtest_chanttest2"), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(BACKGROUND, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls m_6915_ on the player and is consumed; every other key goes to the
		// superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The three lines at y 23 with x 4, 75 and 171 share the colour value -16750951, one under
		// each button column. The rest use -1, except the line at (65, 64).
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_regain_50_of_your_cursed_energr"), 2, 45, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_regain_50_of"), 4, 23, -16750951, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_of_your"), 3, 34, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_loss_25_of_your_hp"), 65, 64, -13408768, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_deal_25_of_the_targets_hp"), 75, 23, -16750951, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_targets_hp"), 75, 33, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_of_the"), 124, 23, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_heal_25"), 171, 23, -16750951, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_of_the1"), 219, 23, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_the_targets_hp"), 171, 34, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.cursedfatejoel.fallow_will.label_hp"), 171, 46, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_pruning = Button.m_253074_(Component.m_237115_("gui.cursedfatejoel.fallow_will.button_pruning"), e -> {
			// These locals shadow the x and y fields with the same values, while z is read from
			// the field directly.
			int x = FallowWillScreen.this.x;
			int y = FallowWillScreen.this.y;
			// The index 0 goes into both the packet and the local handleButtonAction call; grim
			// harvest sends 1 and grafting sends 2.
			cursedfatejoelMod.PACKET_HANDLER.sendToServer(new FallowWillButtonMessage(0, x, y, z));
			FallowWillButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 3, this.f_97736_ + 3, 60, 20).m_253136_();
		this.m_142416_(button_pruning);
		button_grim_harvest = Button.m_253074_(Component.m_237115_("gui.cursedfatejoel.fallow_will.button_grim_harvest"), e -> {
			int x = FallowWillScreen.this.x;
			int y = FallowWillScreen.this.y;
			cursedfatejoelMod.PACKET_HANDLER.sendToServer(new FallowWillButtonMessage(1, x, y, z));
			FallowWillButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 75, this.f_97736_ + 3, 85, 20).m_253136_();
		this.m_142416_(button_grim_harvest);
		button_grafting = Button.m_253074_(Component.m_237115_("gui.cursedfatejoel.fallow_will.button_grafting"), e -> {
			int x = FallowWillScreen.this.x;
			int y = FallowWillScreen.this.y;
			cursedfatejoelMod.PACKET_HANDLER.sendToServer(new FallowWillButtonMessage(2, x, y, z));
			FallowWillButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 172, this.f_97736_ + 3, 65, 20).m_253136_();
		this.m_142416_(button_grafting);
	}
}
